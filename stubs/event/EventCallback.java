// Stand-in for an AdMob client callback interface that AppLockManager implements.
package event;

public interface EventCallback {
}
