/*
 * KeypadListener subclass that carries an integer type code and an owner object given at
 * construction.
 */
package app.lock;

import keypad.KeypadListener;

public final class KeypadInputListener extends KeypadListener {
    public final Object owner;
    public final int type;

    public KeypadInputListener(int type, Object obj) {
        this.type = type;
        this.owner = obj;
    }
}
