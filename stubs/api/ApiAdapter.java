// Stand-in for Play services' Api.AbstractClientBuilder / ApiExceptionMapper (kind tells them apart).
package api;

public final class ApiAdapter {
    public final int kind;

    public ApiAdapter() {
        this(0);
    }

    public ApiAdapter(int kind) {
        this.kind = kind;
    }
}
