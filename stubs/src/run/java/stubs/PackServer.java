// Stand-in for the pack server (www.packserver.example, www.photo-packs.example): lists the packs held in a folder
// (one sub-folder per pack id, with thumbs/ and one folder per offered size) and serves their zips, built on each request.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class PackServer implements HttpHandler {
	private static final String[] SIZES = {"400", "900", "1300", "2000"};
	private static final String PACKS_PATH = "/tatooPhoto/packs/";

	private final File packsDir;
	/** Requests received, by path. */
	public final Map<String, Integer> requestsByPath = new ConcurrentHashMap<String, Integer>();

	PackServer(final File packsDir) {
		this.packsDir = packsDir;
	}

	public void handle(final HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		requestsByPath.merge(path, 1, Integer::sum);
		if (path.equals("/tatooPhoto/gcm/getPacks.php")) {
			LocalServers.send(exchange, 200, "application/json; charset=utf-8", packsJson().getBytes(StandardCharsets.UTF_8));
			return;
		}
		byte[] zip = null;
		if (path.startsWith(PACKS_PATH) && path.endsWith(".zip")) {
			String name = path.substring(PACKS_PATH.length(), path.length() - ".zip".length());
			int split = name.lastIndexOf('_');
			if (split > 0 && isPack(name.substring(0, split))) {
				String packId = name.substring(0, split);
				String kind = name.substring(split + 1);
				if (kind.equals("thumbs")) {
					zip = zip(new File(new File(packsDir, packId), "thumbs"), packId + "_thumbs/");
				} else if (Arrays.asList(SIZES).contains(kind)) {
					zip = zip(new File(new File(packsDir, packId), kind), packId + "/");
				}
			}
		}
		if (zip == null) {
			LocalServers.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		} else {
			LocalServers.send(exchange, 200, "application/zip", zip);
		}
	}

	private boolean isPack(final String packId) {
		return Arrays.asList(packIds()).contains(packId);
	}

	private String[] packIds() {
		String[] ids = packsDir.list((dir, name) -> new File(dir, name).isDirectory());
		if (ids == null) {
			return new String[0];
		}
		Arrays.sort(ids);
		return ids;
	}

	private String packsJson() throws IOException {
		StringBuilder json = new StringBuilder("[");
		for (String packId : packIds()) {
			File pack = new File(packsDir, packId);
			if (json.length() > 1) {
				json.append(',');
			}
			json.append('{');
			appendField(json, "idPack", packId).append(',');
			appendField(json, "idImg", packId).append(',');
			appendField(json, "en_localizedNameCategoria", packId).append(',');
			appendField(json, "it_localizedNameCategoria", packId).append(',');
			byte[] thumbs = zip(new File(pack, "thumbs"), packId + "_thumbs/");
			appendField(json, "kbThumbsPack", thumbs == null ? "" : ((thumbs.length + 1023) / 1024) + " KB");
			for (String size : SIZES) {
				byte[] zip = zip(new File(pack, size), packId + "/");
				json.append(',');
				appendField(json, "mb_" + size, zip == null ? ""
						: String.format(Locale.US, "%.2f MB", Math.ceil(zip.length / 10485.76) / 100));
			}
			json.append('}');
		}
		return json.append(']').toString();
	}

	private static StringBuilder appendField(final StringBuilder json, final String key, final String value) {
		return json.append('"').append(key).append("\":\"").append(value).append('"');
	}

	/** The PNGs of the folder zipped under entryPrefix, or null when the folder is missing. */
	private static byte[] zip(final File folder, final String entryPrefix) throws IOException {
		File[] images = folder.listFiles((dir, name) -> name.endsWith(".png"));
		if (images == null) {
			return null;
		}
		Arrays.sort(images);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		for (File image : images) {
			zip.putNextEntry(new ZipEntry(entryPrefix + image.getName()));
			Files.copy(image.toPath(), zip);
			zip.closeEntry();
		}
		zip.close();
		return bytes.toByteArray();
	}
}
