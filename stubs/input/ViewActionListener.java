// Stand-in for a Material view listener type (no registry here serves Material): a marker.
package input;

public interface ViewActionListener {
}
