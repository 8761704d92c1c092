package server;

/**
 * Answers one request. A thrown exception becomes a 500 error reply.
 */
public interface Handler {
    Reply handle(Req req) throws Exception;
}
