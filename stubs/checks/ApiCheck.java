// Stand-in for an R8 API-level outline class: it only marks where code for a newer API level starts, and does nothing.
package checks;

public final class ApiCheck {
    public static void verify() {
    }
}
