/*
 * Lookup key over a contract, request options and a tag, for use in hash-based collections. The
 * hash is computed once in the constructor with Arrays.hashCode, which accepts null fields. equals
 * handles null and identity first, then compares the three fields pairwise with no1.z.
 */
package app.apicall;

import api.RequestOptions;
import com.google.android.gms.internal.ads.no1;

import java.util.Arrays;

public final class RequestKey {
    public final androidx.activity.result.d_2 contract;
    public final RequestOptions option;
    public final String tag;
    public final int hash;

    public RequestKey(androidx.activity.result.d_2 contract, RequestOptions option, String tag) {
        this.contract = contract;
        this.option = option;
        this.tag = tag;
        hash = Arrays.hashCode(new Object[] { contract, option, tag });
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
        return no1.z(contract, key.contract) && no1.z(option, key.option) && no1.z(tag, key.tag);
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
