// Stand-in for Play services' Result: what a pending result delivers.
package api;

public interface CallResult {
}
