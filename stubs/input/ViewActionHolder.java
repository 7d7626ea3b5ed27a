// Stand-in for a Material view action owner (no registry here serves Material); its caller hands it in.
package input;

public interface ViewActionHolder {
    void performAction();
}
