// Stand-in for the B4X printing library's PageLayout: the stand-in printer snapshots the node as it is, so it holds nothing.
package b4j.example;

public class pagelayout {
}
