package app.callbacks;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The OkHttp callback of a send whose answer nobody reads (EventReporter.report passes kind 14):
 * a failure is dropped, and an answer is closed so its connection goes back to the pool.
 */
public final class ConstantFactory implements Callback {
    public final int kind;

    public ConstantFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.close();
    }
}
