/*
 * Rewrites, in place, every .class file under the directory given as the first argument. It
 * replaces support-library name prefixes inside the constant pool's UTF-8 entries and copies every
 * other byte unchanged. main collects the paths first and then passes each file's bytes through
 * rewrite. rewrite walks the pool entry by entry, so it must know the size of every tag, and copy
 * moves the fixed-size entries. Because the pool keeps its entry count and order, every index in
 * the rest of the file stays valid.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Jetifier for the one served AAR that was built against the old support library (uCrop 2.2.0), as
 * the Android build's jetifier does: rewrites the support-library class names in the class files'
 * constant pools to their AndroidX names. Usage: java build/Jetify.java DIR (class files, in place).
 */
public class Jetify {
    /**
     * Pairs of old and new text, applied in order with String.replace anywhere inside each UTF-8
     * constant, so descriptors match too. Matching is by substring:
     * "android/support/v4/app/FragmentActivity" becomes "androidx/fragment/app/FragmentActivity".
     * No new value contains an old one, so a later pair never re-matches what an earlier pair
     * wrote.
     */
    private static final String[][] NAMES = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v7/app/", "androidx/appcompat/app/"},
        {"android/support/v7/widget/Toolbar", "androidx/appcompat/widget/Toolbar"},
    };

    public static void main(String[] args) throws IOException {
        List<Path> classes;
        // args[0] must be given. The walk is recursive, and try-with-resources closes its stream
        // before any file is written.
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            // Each file is read whole and overwritten only after rewrite succeeds. A failure
            // leaves that file untouched, but files earlier in the list are already rewritten.
            Files.write(file, rewrite(Files.readAllBytes(file)));
        }
    }

    private static byte[] rewrite(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buffer);
        // These 8 bytes are the 4-byte magic number plus the minor and major version; they are
        // copied without any check.
        out.writeLong(in.readLong()); // magic and version
        // constant_pool_count is one more than the number of slots, and slot 0 is unused, hence
        // the loop from 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    // readUTF and writeUTF use the same 2-byte length plus modified UTF-8 layout
                    // as a CONSTANT_Utf8 entry. A changed string only changes that entry's length
                    // prefix.
                    String text = in.readUTF();
                    for (String[] name : NAMES) {
                        text = text.replace(name[0], name[1]);
                    }
                    out.writeUTF(text);
                    break;
                }
                case 5: case 6: // long and double take two entries
                    copy(in, out, 8);
                    // Long and double use two slots. Without skipping the second one, the loop
                    // would read the next entry's first byte as a tag.
                    i++;
                    break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    copy(in, out, 4);
                    break;
                case 15:
                    copy(in, out, 3);
                    break;
                // Class entries only index a UTF-8 entry, so renaming the UTF-8 text renames the
                // class without touching any index.
                case 7: case 8: case 16: case 19: case 20:
                    copy(in, out, 2);
                    break;
                default:
                    // With an unknown tag the entry's length is unknown, so parsing cannot
                    // continue; main stops on this exception.
                    throw new IOException("unknown constant pool tag " + tag);
            }
        }
        // Everything after the pool refers to it only by index, so it is streamed through
        // unchanged.
        in.transferTo(out);
        return buffer.toByteArray();
    }

    private static void copy(DataInputStream in, DataOutputStream out, int length) throws IOException {
        byte[] part = new byte[length];
        // readFully throws EOFException if the class file ends inside an entry.
        in.readFully(part);
        out.write(part);
    }
}
