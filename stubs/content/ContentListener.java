// Stand-in for a library's content callback (no registry here serves it).
package content;

public interface ContentListener {
    void onContent(ContentHandler handler, ContentData data, boolean flag);
}
