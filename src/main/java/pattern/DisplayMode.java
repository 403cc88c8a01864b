package pattern;

/**
 * How LockPatternView draws the current pattern.
 */
public enum DisplayMode {
    Correct,
    Wrong
}
