package weberror;

/**
 * The type of WebViewClientImpl.lastError. Nothing sets or reads one yet.
 */
public final class WebErrorInfo {
}
