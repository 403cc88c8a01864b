// Stand-in for Play services' GoogleApi.Settings: the exception mapper and the looper of a client.
package client;

import android.os.Looper;

import api.ApiAdapter;

public final class ClientSettings {
    public static final ClientSettings DEFAULT = new ClientSettings(new ApiAdapter(), Looper.getMainLooper());
    public final ApiAdapter mapper;
    public final Looper looper;

    public ClientSettings(ApiAdapter mapper, Looper looper) {
        this.mapper = mapper;
        this.looper = looper;
    }
}
