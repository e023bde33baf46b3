// Stand-in for the helper programs the station runs as jars (RunAppAgain.jar, b4j-bridge.jar): the
// build packs this class into Files/ under both names; it says which one it stands for and exits 0.
package standin;

import java.nio.file.Path;

public class StandInJar {
    public static void main(String[] args) throws Exception {
        Path self = Path.of(StandInJar.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        System.out.println(self.getFileName() + " stand-in: nothing to do" + (args.length > 0 ? " with " + String.join(" ", args) : ""));
    }
}
