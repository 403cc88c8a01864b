// Stand-in for Play services' ResultCallback: told the result of a pending result.
package api;

public interface ResultCallback {
    void onResult(CallResult result);
}
