// Part of the stand-in for the app's backend server (the platform and response servers): see README.md here.
package server;

/**
 * One part's endpoints: register adds its routes to the router; they keep their state in the store.
 */
public interface Endpoints {
    void register(Router router, Store store);
}
