/*
 * Replacement for the centre's backend, used by the tests and the start: the file endpoint /fs/
 * (AppConstant.ENDPOINT_FILE) serving the stored files, and the PNGs the seed names.
 */
package gjjserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class FileHandlers {

    private FileHandlers() {
    }

    static void register(GjjServer server) {
        server.route("/fs/", FileHandlers::file);
    }

    /** GET /fs/NAME: the stored bytes, typed by the name's extension. */
    static Reply file(Req req) {
        String name = req.path.substring("/fs/".length());
        byte[] bytes = req.server.state().files.get(name);
        if (bytes == null) {
            return Reply.notFound();
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = ext.equals("png") ? "image/png" : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
                : ext.equals("pdf") ? "application/pdf" : "application/octet-stream";
        return Reply.raw(type, bytes);
    }

    /** A 16x16 PNG of one colour "#RRGGBB", written by hand (signature, IHDR, IDAT, IEND). */
    static byte[] png(String colour) {
        int rgb = Integer.parseInt(colour.replace("#", ""), 16);
        int size = 16;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[raw.length + 64];
        int len = deflater.deflate(buf);
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, len));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
