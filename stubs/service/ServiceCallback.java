// Stand-in for an AdMob client interface that AppLockManager implements: told whether it is active.
package service;

public interface ServiceCallback {
    void setActive(boolean active);
}
