// Stand-in for the callback a rating-prompt button runs (the dialog helper library's action).
package action;

public interface ActionCallback {
    void onAction();
}
