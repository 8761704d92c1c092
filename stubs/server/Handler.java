// Part of the stand-in for the app's backend server (the platform and response servers): see README.md here.
package server;

/**
 * Answers one request. A thrown exception becomes a 500 error reply.
 */
public interface Handler {
    Reply handle(Req req) throws Exception;
}
