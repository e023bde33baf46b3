// Stand-in for the B4J RandomAccessFile library: reads one serialized object (Java object serialization) from bytes.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

public class RandomAccessFile {
	private byte[] data;

	public void Initialize3(byte[] buffer, boolean littleEndian) {
		data = buffer;
	}

	public Object ReadObject(long position) throws Exception {
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data, (int) position, data.length - (int) position));
		return in.readObject();
	}

	public void Close() {
		data = null;
	}
}
