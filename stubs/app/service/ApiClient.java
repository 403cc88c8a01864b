// Stand-in for Play services' Api.Client: a connected client of a Play services API.
package app.service;

public interface ApiClient {
}
