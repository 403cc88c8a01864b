// Stand-in for a media player listener event that carries a boolean (ExoPlayer ListenerSet event).
package app.callbacks;

public final class ToggleEvent {
    public final int kind;
    public final boolean value;

    public ToggleEvent(int kind, boolean value) {
        this.kind = kind;
        this.value = value;
    }
}
