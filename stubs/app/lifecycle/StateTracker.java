// Stand-in for the ads SDK's lifecycle state holder that app/lifecycle/VisibilityObserver drives:
// just the resumed flag it sets and clears.
package app.lifecycle;

public class StateTracker {
    public boolean resumed;
}
