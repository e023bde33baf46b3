// Stand-in for the B4J runtime's network objects: a UDP socket and this machine's address.
package anywheresoftware.b4a.objects;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class SocketWrapper {
	public static class ServerSocketWrapper {
		/**
		 * The body is empty, so no port is bound or listened to in this stub; in B4J, Initialize
		 * makes the server listen on port.
		 */
		public void Initialize(BA ba, int port, String event) {
		}

		/** The first non-loopback IPv4 address of this machine, else 127.0.0.1. */
		public String GetMyIP() throws Exception {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
				for (InetAddress a : Collections.list(ni.getInetAddresses()))
					if (a instanceof Inet4Address && !a.isLoopbackAddress())
						return a.getHostAddress();
			return "127.0.0.1";
		}
	}

	public static class UDPSocket extends AbsObjectWrapper<DatagramSocket> {
		public void Initialize(BA ba, String event, int port, int receiveBufferSize) throws Exception {
			if (IsInitialized())
				getObject().close();
			DatagramSocket s = new DatagramSocket(null);
			s.setReuseAddress(true);
			s.setBroadcast(true);
			s.bind(new InetSocketAddress(port));
			setObject(s);
			Thread t = new Thread(() -> {
				while (!s.isClosed()) {
					try {
						DatagramPacket p = new DatagramPacket(new byte[receiveBufferSize], receiveBufferSize);
						s.receive(p);
						UDPPacket up = new UDPPacket();
						up.setObject(p);
						ba.raiseEventFromUI(this, event + "_packetarrived", up);
					} catch (Exception e) {
						if (!s.isClosed())
							e.printStackTrace();
					}
				}
			}, "UDP " + port);
			t.setDaemon(true);
			t.start();
		}

		public void Send(UDPPacket packet) throws Exception {
			getObject().send(packet.getObject());
		}

		public static class UDPPacket extends AbsObjectWrapper<DatagramPacket> {
			public void Initialize(byte[] data, String host, int port) throws Exception {
				setObject(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
			}

			public byte[] getData() {
				return getObject().getData();
			}

			public int getOffset() {
				return getObject().getOffset();
			}

			public int getLength() {
				return getObject().getLength();
			}

			public String getHostAddress() {
				return getObject().getAddress().getHostAddress();
			}

			public int getPort() {
				return getObject().getPort();
			}
		}
	}
}
