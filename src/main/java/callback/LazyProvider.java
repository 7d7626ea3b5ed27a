package callback;

/**
 * What WebBridge calls when the page says the service is over.
 */
public interface LazyProvider {
    void finish();
}
