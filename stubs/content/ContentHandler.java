// Stand-in for a library's content handler (no registry here serves it); its caller hands it in.
package content;

public interface ContentHandler {
    void handleFirst(ContentData data);

    void handleSecond(ContentData data);

    void handleThird(ContentData data);

    void handleFourth();

    void handleDefault();
}
