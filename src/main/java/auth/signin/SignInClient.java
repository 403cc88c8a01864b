/*
 * Builds Google API clients in two set-ups. One is for the sign-in API, with given options, on the
 * main looper. The other is for the API registered in the static block under the name
 * ClientTelemetry.API, and its sendRequest executes a remote call carrying telemetry data.
 * getAvailability classifies the device once and caches the result in a static field shared by all
 * instances.
 */
package auth.signin;

import android.content.Context;
import android.os.Looper;

import androidx.activity.result.d_2;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.ads.b81;

import api.ApiAdapter;

import app.apicall.FeatureMethod;

import app.service.LoggingOptions;
import app.service.TelemetryData;

import auth.ApiKey;
import auth.AuthApis;

import call.RemoteCall;

import client.ApiClient;
import client.ClientSettings;

import google.signature.Feature;
import google.signature.ApiAvailability;

import module.ModuleLoader;

import tasks.Task;

public final class SignInClient extends ApiClient {
    /**
     * 1 means not yet checked; once getAvailability stores 2, 3 or 4, the check does not run again
     * while the class stays loaded.
     */
    public static int availability = 1;
    public static final d_2 clientApi;

    static {
        ApiAdapter adapter = new ApiAdapter();
        ApiKey key = new ApiKey(3);
        clientApi = new d_2("ClientTelemetry.API", key, adapter);
    }

    public SignInClient(Context context, GoogleSignInOptions googleSignInOptions) {
        super(context, AuthApis.SIGN_IN_API, googleSignInOptions, new ClientSettings(new ApiAdapter(8), Looper.getMainLooper()));
    }

    public final synchronized int getAvailability() {
        int mode = availability;
        if (mode == 1) {
            Context context = this.context;
            ApiAvailability checker = ApiAvailability.INSTANCE;
            int status = checker.checkAvailability(context, 12451000);
            // Status 0 gives 4. Otherwise the result is 3 when no resolution is offered for the
            // status and the fallback module reports a nonzero version, and 2 in every other case.
            if (status == 0) {
                mode = 4;
                availability = 4;
            } else if (checker.getResolution(status, context, null) == null
                    && ModuleLoader.getVersion(context, "com.google.android.gms.auth.api.fallback") != 0) {
                mode = 3;
                availability = 3;
            } else {
                mode = 2;
                availability = 2;
            }
        }
        return mode;
    }

    public SignInClient(Context context) {
        super(context, clientApi, LoggingOptions.DEFAULT, ClientSettings.DEFAULT);
    }

    public final Task sendRequest(TelemetryData data) {
        // The call requires feature b81.G with autoResolve false; the builder's fields are copied
        // into a new FeatureMethod, which is what gets executed.
        FeatureMethod builder = new FeatureMethod();
        builder.features = new Feature[]{b81.G};
        builder.autoResolve = false;
        builder.call = new RemoteCall(data);
        return execute(2, new FeatureMethod(builder, (Feature[]) builder.features, builder.autoResolve, builder.methodKey));
    }
}
