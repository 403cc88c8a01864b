// Stand-in for AdMob's AdRequest and its Builder: what an ad load asks for. No targeting is set here.
package adsapi;

public final class AdLoadRequest {
    /** The request as the loaders take it. */
    public final Object internalRequest;

    public AdLoadRequest(Builder builder) {
        this.internalRequest = builder;
    }

    public static final class Builder {
    }
}
