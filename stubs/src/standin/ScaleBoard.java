// Stand-in for the scale board device (a host, not project code). Every 500 ms it sends both scales'
// weights to the station as "<prefix><weight>kg" (wne = scale E, wnf = scale F) over UDP on loopback,
// and takes the station's commands (b4rserializator bytes) on its own port: @tareE/@tareF,
// @calE/@calF <grams>, print. The load on each scale is set from standard input: "E 12.5", "F 3" (kg).
// Args: [boardPort, default 51043] [stationPort, default 51042].
package standin;

import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class ScaleBoard {
    static final String[] PREFIX = {"wne", "wnf"};
    static final double[] load = new double[2], tare = new double[2], factor = {1, 1};

    public static void main(String[] args) throws Exception {
        InetAddress lo = InetAddress.getLoopbackAddress();
        DatagramSocket sock = new DatagramSocket(args.length > 0 ? Integer.parseInt(args[0]) : 51043, lo);
        int station = args.length > 1 ? Integer.parseInt(args[1]) : 51042;
        System.out.println("scale board on " + sock.getLocalSocketAddress() + ", sending to port " + station);
        daemon(() -> {
            while (true) {
                for (int i = 0; i < 2; i++) {
                    byte[] b = (PREFIX[i] + weight(i) + "kg").getBytes(StandardCharsets.US_ASCII);
                    try { sock.send(new DatagramPacket(b, b.length, lo, station)); }
                    catch (IOException e) { System.out.println("send failed: " + e); }
                }
                try { Thread.sleep(500); } catch (InterruptedException e) { return; }
            }
        });
        daemon(() -> {
            Scanner in = new Scanner(System.in);
            while (in.hasNextLine()) {
                String[] w = in.nextLine().trim().toUpperCase(Locale.ROOT).split("\\s+");
                try {
                    int i = w.length == 2 && w[0].matches("[EF]") ? "EF".indexOf(w[0]) : -1;
                    synchronized (load) { load[i] = Double.parseDouble(w[1]); }
                    System.out.println("scale " + w[0] + " load " + w[1] + " kg, reads " + weight(i));
                } catch (RuntimeException e) { System.out.println("type: E <kg> or F <kg>"); }
            }
        });
        byte[] buf = new byte[4096];
        while (true) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            sock.receive(p);
            try {
                DataInputStream d = new DataInputStream(new ByteArrayInputStream(p.getData(), p.getOffset(), p.getLength()));
                List<String> it = new ArrayList<>();
                for (int n = d.readUnsignedByte(); n > 0; n--) {
                    byte[] s = new byte[d.readUnsignedShort()];
                    d.readFully(s);
                    it.add(new String(s, StandardCharsets.UTF_8));
                }
                System.out.println("command from " + p.getSocketAddress() + ": " + it);
                command(it.get(0), it);
            } catch (Exception e) { System.out.println("bad command: " + e); }
        }
    }

    static void command(String c, List<String> it) {
        synchronized (load) {
            if (c.equals("print")) {
                System.out.println("PRINT: " + (it.get(3) + " " + it.get(4) + " " + it.get(5)).trim());
            } else if (c.startsWith("@tare")) {
                int i = "EF".indexOf(c.charAt(5));
                tare[i] = load[i];
            } else if (c.startsWith("@cal")) {
                int i = "EF".indexOf(c.charAt(4));
                double net = load[i] - tare[i];
                if (net == 0) System.out.println("no load on scale " + c.charAt(4) + ": calibration skipped");
                else factor[i] = Double.parseDouble(it.get(1).trim()) / 1000 / net;
            }
        }
    }

    static String weight(int i) {
        double w;
        synchronized (load) { w = (load[i] - tare[i]) * factor[i]; }
        return BigDecimal.valueOf(w).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }
}
