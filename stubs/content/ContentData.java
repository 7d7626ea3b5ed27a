// Stand-in for a library's content value (no registry here serves it): opaque data handed to a ContentHandler.
package content;

public class ContentData {
}
