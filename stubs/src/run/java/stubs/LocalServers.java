// Stand-in for the servers the app names (www.packserver.example, www.photo-packs.example, push.example):
// one HttpServer on 127.0.0.1:80 serving the pack server and push backend stand-ins; stubs/hosts points the names here.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class LocalServers {
	public final PackServer packServer;
	public final PushBackend pushBackend;
	private final HttpServer server;

	private LocalServers(final File packsDir) throws IOException {
		packServer = new PackServer(packsDir);
		pushBackend = new PushBackend();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/tatooPhoto/gcm/getPacks.php", packServer);
		server.createContext("/tatooPhoto/packs/", packServer);
		server.createContext("/tatooPhoto/gcm/register.php", pushBackend);
	}

	public static LocalServers start(final File packsDir) throws IOException {
		LocalServers servers = new LocalServers(packsDir);
		servers.server.start();
		return servers;
	}

	public void stop() {
		server.stop(0);
	}

	static void send(final HttpExchange exchange, final int status, final String contentType, final byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
