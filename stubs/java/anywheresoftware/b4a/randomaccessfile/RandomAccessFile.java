// Stand-in for the RandomAccessFile library: longs and objects at a position of a file.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class RandomAccessFile {
    private java.io.RandomAccessFile file;

    public void Initialize(String dir, String fileName, boolean readOnly) throws IOException {
        file = new java.io.RandomAccessFile(new java.io.File(dir, fileName), readOnly ? "r" : "rw");
    }

    public long ReadLong(long position) throws IOException {
        file.seek(position);
        return file.readLong();
    }

    public void WriteLong(long value, long position) throws IOException {
        file.seek(position);
        file.writeLong(value);
    }

    /** Writes each public field of the object as its name and its text. */
    public void WriteObject(Object o, boolean compress, long position) throws Exception {
        // Ignores compress and writes name and text pairs, where the B4A library stores a binary
        // serialization, compressed when asked.
        file.seek(position);
        for (Field f : o.getClass().getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                Object v = f.get(o);
                file.writeUTF(f.getName());
                file.writeUTF(v instanceof int[] ? java.util.Arrays.toString((int[]) v)
                        : v instanceof long[] ? java.util.Arrays.toString((long[]) v) : String.valueOf(v));
            }
        }
    }

    public void Flush() throws IOException {
        file.getFD().sync();
    }

    public void Close() throws IOException {
        file.close();
    }
}
