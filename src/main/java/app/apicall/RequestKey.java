package app.apicall;

import api.RequestOptions;
import com.google.android.gms.internal.ads.no1;

import java.util.Arrays;

/**
 * Map key whose hash is computed once, so the three fields must not change while it is in use.
 */
public final class RequestKey {
    public final androidx.activity.result.d_2 contract;
    public final RequestOptions option;
    public final String tag;
    public final int hash;

    public RequestKey(androidx.activity.result.d_2 contract1, RequestOptions option1, String tag1) {
        contract = contract1;
        option = option1;
        tag = tag1;
        // Arrays.hashCode accepts null elements.
        hash = Arrays.hashCode(new Object[] { contract1, option1, tag1 });
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }

        if (other == this) {
            return true;
        }

        if (!(other instanceof RequestKey)) {
            return false;
        }

        RequestKey key = (RequestKey) other;
        // Equality compares the same three fields that feed the hash.
        return no1.z(contract, key.contract) && no1.z(option, key.option) && no1.z(tag, key.tag);
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
