// Stand-in for the library base class of the DefaultFlags constants holder (R8 put its subclass under this package); it has no members the code uses.
package app.lock.ui;

public abstract class SettingsBase {
}
