package pattern;

import java.util.ArrayList;

/**
 * Listener of LockPatternView: told when drawing starts, a cell is added, the pattern is cleared
 * or a finished pattern (a list of cells) is detected.
 */
public interface OnPatternListener {
    void onPatternStart();

    void onPatternCleared();

    void onPatternCellAdded();

    void onPatternDetected(ArrayList pattern);
}
