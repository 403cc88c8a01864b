// Stand-in for Play services' Auth API entry points (Auth.GOOGLE_SIGN_IN_API).
package auth;

import androidx.activity.result.d_2;

import api.ApiAdapter;

public final class AuthApis {
    public static final d_2 SIGN_IN_API = new d_2("Auth.GOOGLE_SIGN_IN_API", new ApiKey(1), new ApiAdapter(1));
}
