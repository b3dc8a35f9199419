package unnamed;

/** Receives the answer of a server call on the main thread. */
public interface ApiCallback<T> {
    void onSuccess(T obj);

    void onFail(int errCode, String msg);
}
