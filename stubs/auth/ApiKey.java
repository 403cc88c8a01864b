// Stand-in for Play services' Api.ClientKey.
package auth;

public final class ApiKey {
    public final int id;

    public ApiKey(int id) {
        this.id = id;
    }
}
