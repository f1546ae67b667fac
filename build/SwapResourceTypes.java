/*
 * Rewrites an apk in place so that two resource type ids of package 0x7f trade places everywhere
 * they occur. main reads each zip entry into a little-endian buffer over that entry's own bytes,
 * hands resources.arsc to table and compiled XML to xml, then writes the edited bytes to a temp
 * zip that replaces the original. Every edit overwrites a fixed-width field where it already is,
 * so no chunk changes size and every offset stays valid. main must set a and b before any parsing
 * runs.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Swaps two resource type ids of package 0x7f in an apk that aapt built: in resources.arsc (type
 * names, type-spec and type chunks, references, bag parents and keys) and in every binary XML file
 * (resource map, attribute and CDATA values). Usage: java SwapResourceTypes.java APK 0x01 0x04
 */
public class SwapResourceTypes {
    /**
     * These are type ids without the package byte, such as 0x01 and 0x04, decoded from the second
     * and third arguments.
     */
    static int a, b;

    public static void main(String[] args) throws IOException {
        File apk = new File(args[0]), out = new File(args[0] + ".tmp");
        a = Integer.decode(args[1]);
        b = Integer.decode(args[2]);
        try (ZipFile zip = new ZipFile(apk); ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out))) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                byte[] data = zip.getInputStream(e).readAllBytes();
                // wrap shares the array, so every put through buf changes data, which is what gets
                // written back below.
                ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) table(buf);
                else if (data.length > 8 && buf.getInt(0) == 0x00080003) xml(buf);
                ZipEntry copy = new ZipEntry(e.getName());
                copy.setMethod(e.getMethod());
                // ZipOutputStream needs the size and CRC of a stored entry before its data is
                // written. Deflated entries are compressed again and get both computed.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    copy.setSize(data.length);
                    copy.setCrc(crc.getValue());
                }
                zos.putNextEntry(copy);
                zos.write(data);
                zos.closeEntry();
            }
        }
        // This runs after the try has closed both zips, so the temp file is complete before it
        // replaces the apk.
        Files.move(out.toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * The top 16 bits hold package and type together, so other packages keep their ids. With a=1
     * and b=4, 0x7f010003 becomes 0x7f040003, the reverse also holds, and 0x01010003 is unchanged.
     */
    static int swap(int ref) {
        int type = ref >>> 16;
        if (type == (0x7f00 | a)) return (ref & 0xffff) | (0x7f00 | b) << 16;
        if (type == (0x7f00 | b)) return (ref & 0xffff) | (0x7f00 | a) << 16;
        return ref;
    }

    static void swapAt(ByteBuffer buf, int pos) {
        buf.putInt(pos, swap(buf.getInt(pos)));
    }

    // A Res_value: size(2), res0(1), dataType(1), data(4); references and attributes carry ids
    static void value(ByteBuffer buf, int pos) {
        int dataType = buf.get(pos + 3);
        if (dataType == 1 || dataType == 2 || dataType == 7 || dataType == 8) swapAt(buf, pos + 4);
    }

    static void table(ByteBuffer buf) {
        // The walk starts after the table header and steps by each chunk's size. Only package
        // chunks are edited, so the global string pool is skipped.
        for (int pos = buf.getShort(2); pos < buf.limit(); pos += buf.getInt(pos + 4)) {
            if (buf.getShort(pos) != 0x0200) continue;
            // The offset of the type-name pool sits at 268 in the package header, after the chunk
            // header, the id and the 256-byte name.
            int typeStrings = pos + buf.getInt(pos + 268);
            int offsets = typeStrings + buf.getShort(typeStrings + 2);
            // The pool's index array follows its header, and type id t owns entry t-1. Swapping
            // the two index entries swaps the names without moving any string bytes.
            int nameA = buf.getInt(offsets + 4 * (a - 1));
            buf.putInt(offsets + 4 * (a - 1), buf.getInt(offsets + 4 * (b - 1)));
            buf.putInt(offsets + 4 * (b - 1), nameA);
            int end = pos + buf.getInt(pos + 4);
            for (int p = pos + buf.getShort(pos + 2); p < end; p += buf.getInt(p + 4)) {
                short chunk = buf.getShort(p);
                if (chunk != 0x0201 && chunk != 0x0202) continue;
                // In both spec and type chunks, the type id is the byte right after the 8-byte
                // chunk header.
                int id = buf.get(p + 8);
                buf.put(p + 8, (byte) (id == a ? b : id == b ? a : id));
                if (chunk == 0x0201) entries(buf, p);
            }
        }
    }

    static void entries(ByteBuffer buf, int p) {
        // header is where the per-entry offset array begins and count is its length. Entry offsets
        // are measured from start.
        int header = buf.getShort(p + 2), count = buf.getInt(p + 12), start = p + buf.getInt(p + 16);
        for (int i = 0; i < count; i++) {
            int offset = buf.getInt(p + header + 4 * i);
            // An offset of -1 marks a configuration that lacks this entry.
            if (offset == -1) continue;
            int e = start + offset, size = buf.getShort(e);
            // When flag bit 1 is clear, the entry is plain and its single value follows the entry
            // header.
            if ((buf.getShort(e + 2) & 1) == 0) {
                value(buf, e + size);
                continue;
            }
            // A map entry holds its parent reference at 8 and its item count at 12. Each 12-byte
            // item is an attribute key followed by a value.
            swapAt(buf, e + 8);
            for (int m = e + size, n = 0; n < buf.getInt(e + 12); n++, m += 12) {
                swapAt(buf, m);
                value(buf, m + 4);
            }
        }
    }

    static void xml(ByteBuffer buf) {
        for (int pos = buf.getShort(2); pos < buf.limit(); pos += buf.getInt(pos + 4)) {
            short chunk = buf.getShort(pos);
            if (chunk == 0x0180) {
                // A resource map is a run of attribute ids that fills the chunk after its 8-byte
                // header.
                for (int i = pos + 8; i < pos + buf.getInt(pos + 4); i += 4) swapAt(buf, i);
            } else if (chunk == 0x0104) {
                // A 16-byte node header plus the 4-byte string index puts the CDATA's typed value
                // at 20.
                value(buf, pos + 20);
            } else if (chunk == 0x0102) {
                int ext = pos + buf.getShort(pos + 2);
                // The element extension gives the attribute array's offset at 8, its stride at 10
                // and its count at 12. Each attribute's typed value follows its namespace, name
                // and raw value, at 12.
                int start = ext + buf.getShort(ext + 8), step = buf.getShort(ext + 10);
                for (int i = 0; i < buf.getShort(ext + 12); i++) value(buf, start + i * step + 12);
            }
        }
    }
}
