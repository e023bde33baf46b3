// Stand-in for the B4J jSerial library: lists, opens and closes serial ports through jSerialComm.
package anywheresoftware.b4j.serial;

import java.io.IOException;
import java.util.ArrayList;

import com.fazecast.jSerialComm.SerialPort;

import anywheresoftware.b4a.objects.collections.List;

public class Serial {
	private SerialPort port;

	public void Initialize(String eventName) {
	}

	/** The system names of the serial ports of this machine. */
	public List ListPorts() {
		List l = new List();
		l.Initialize();
		for (SerialPort p : SerialPort.getCommPorts())
			l.Add(p.getSystemPortName());
		return l;
	}

	public void Open(String portName) throws IOException {
		SerialPort p = SerialPort.getCommPort(portName);
		if (!p.openPort())
			throw new IOException("Cannot open port " + portName);
		port = p;
	}

	public void Close() {
		if (port != null)
			port.closePort();
		port = null;
	}
}
