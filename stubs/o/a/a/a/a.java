/*
 * Stand-in for the old SignalR Java client (no registry serves it), under the minified names
 * service/ChatService.java calls: Action<T> (a(T) = run). See y/a.java for the transport.
 */
package o.a.a.a;

/** A callback with one argument. */
public interface a<T> {
    void a(T value);
}
