/*
 * Receives permission request outcomes: all granted, or named permissions with a flag.
 */
package app.permission;

public interface PermissionResultCallback {
    void onAllPermissionsGranted();

    void onPermissionsResult(String[] permissions, boolean flag);
}
