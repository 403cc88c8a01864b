// Stand-in for Play services' service callbacks interface of a binder stub.
package app.service;

public interface ServiceCallbacks {
}
