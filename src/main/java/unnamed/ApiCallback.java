/*
 * Receives either a result or an error code and message.
 */
package unnamed;

/** Gets a server call's answer. */
public interface ApiCallback<T> {
    void onSuccess(T obj);

    void onFail(int errCode, String msg);
}
