package keypad;

/**
 * Receiver of PIN keypad input; PasswordView hands keys to it by its type.
 */
public abstract class KeypadListener {
}
