// Stand-in for io.flutter.plugin.common.StandardMessageCodec of the Flutter embedding (not served by
// any registry). Encodes null, booleans, numbers, strings, byte/int/long/float/double arrays, lists
// and maps (nested freely) into bytes and back; this stand-in uses its own byte layout. Decoded
// values come back as Integer, Long, BigInteger, Double, String, arrays, ArrayList and HashMap.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    private static final byte NULL = 0;
    private static final byte TRUE = 1;
    private static final byte FALSE = 2;
    private static final byte INT = 3;
    private static final byte LONG = 4;
    private static final byte BIGINT = 5;
    private static final byte DOUBLE = 6;
    private static final byte STRING = 7;
    private static final byte BYTE_ARRAY = 8;
    private static final byte INT_ARRAY = 9;
    private static final byte LONG_ARRAY = 10;
    private static final byte DOUBLE_ARRAY = 11;
    private static final byte LIST = 12;
    private static final byte MAP = 13;
    private static final byte FLOAT_ARRAY = 14;

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writeValue(new DataOutputStream(bytes), message);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        byte[] array = bytes.toByteArray();
        ByteBuffer buffer = ByteBuffer.allocateDirect(array.length);
        buffer.put(array);
        // Flipping leaves the buffer to be read from position 0. The real codec leaves the
        // position at the end, which the real messenger takes as the message length.
        buffer.flip();
        return buffer;
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Big-endian here, to match DataOutputStream. The real codec reads in the platform's
        // native byte order.
        message.order(ByteOrder.BIG_ENDIAN);
        Object value = readValue(message);
        if (message.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return value;
    }

    /**
     * This is private and static here. In the real codec, writeValue and readValueOfType are
     * protected so that a subclass can add value types, which a subclass of this stub cannot do.
     */
    private static void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(NULL);
        } else if (value instanceof Boolean) {
            out.writeByte((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.writeByte(INT);
            out.writeInt(((Number) value).intValue());
        } else if (value instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble(((Number) value).doubleValue());
        } else if (value instanceof BigInteger) {
            out.writeByte(BIGINT);
            writeBytes(out, ((BigInteger) value).toString(16).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof CharSequence) {
            out.writeByte(STRING);
            writeBytes(out, value.toString().getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            out.writeByte(BYTE_ARRAY);
            writeBytes(out, (byte[]) value);
        } else if (value instanceof int[]) {
            int[] array = (int[]) value;
            out.writeByte(INT_ARRAY);
            out.writeInt(array.length);
            for (int n : array) {
                out.writeInt(n);
            }
        } else if (value instanceof long[]) {
            long[] array = (long[]) value;
            out.writeByte(LONG_ARRAY);
            out.writeInt(array.length);
            for (long n : array) {
                out.writeLong(n);
            }
        } else if (value instanceof double[]) {
            double[] array = (double[]) value;
            out.writeByte(DOUBLE_ARRAY);
            out.writeInt(array.length);
            for (double n : array) {
                out.writeDouble(n);
            }
        } else if (value instanceof float[]) {
            float[] array = (float[]) value;
            out.writeByte(FLOAT_ARRAY);
            out.writeInt(array.length);
            for (float n : array) {
                out.writeFloat(n);
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            out.writeByte(LIST);
            out.writeInt(list.size());
            for (Object item : list) {
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            out.writeByte(MAP);
            out.writeInt(map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static byte[] readBytes(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return bytes;
    }

    private static Object readValue(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        byte type = buffer.get();
        switch (type) {
            case NULL:
                return null;
            case TRUE:
                return true;
            case FALSE:
                return false;
            case INT:
                return buffer.getInt();
            case LONG:
                return buffer.getLong();
            case BIGINT:
                return new BigInteger(new String(readBytes(buffer), StandardCharsets.UTF_8), 16);
            case DOUBLE:
                return buffer.getDouble();
            case STRING:
                return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case BYTE_ARRAY:
                return readBytes(buffer);
            case INT_ARRAY: {
                int[] array = new int[buffer.getInt()];
                for (int i = 0; i < array.length; i++) {
                    array[i] = buffer.getInt();
                }
                return array;
            }
            case LONG_ARRAY: {
                long[] array = new long[buffer.getInt()];
                for (int i = 0; i < array.length; i++) {
                    array[i] = buffer.getLong();
                }
                return array;
            }
            case DOUBLE_ARRAY: {
                double[] array = new double[buffer.getInt()];
                for (int i = 0; i < array.length; i++) {
                    array[i] = buffer.getDouble();
                }
                return array;
            }
            case FLOAT_ARRAY: {
                float[] array = new float[buffer.getInt()];
                for (int i = 0; i < array.length; i++) {
                    array[i] = buffer.getFloat();
                }
                return array;
            }
            case LIST: {
                int size = buffer.getInt();
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case MAP: {
                int size = buffer.getInt();
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    Object key = readValue(buffer);
                    map.put(key, readValue(buffer));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }
}
