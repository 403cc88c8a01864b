/*
 * Serializable lock record whose text form depends on its type.
 */
package app.lock;

import java.io.Serializable;

public final class LockState implements Serializable {
    public int type;
    public boolean enabled;
    public String password;
    public String question;
    public long timeA;
    public String token;
    public long timeB;
    public long timeC;

    @Override
    public final String toString() {
        // Type 0 joins type, enabled, password, question and timeA with "@", e.g.
        // "0@true@1234@q@5". Any other type uses token, timeB and timeC instead.
        if (type == 0) {
            return type + "@" + enabled + "@" + password + "@" + question + "@" + timeA;
        }
        return type + "@" + enabled + "@" + token + "@" + timeB + "@" + timeC;
    }
}
