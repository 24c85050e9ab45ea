// Stand-in for the push backend (push.example): keeps each device registration (regId, versionApp, language) it is sent.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PushBackend implements HttpHandler {
	/** The form fields of each registration received, in arrival order. */
	public final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	public void handle(final HttpExchange exchange) throws IOException {
		if (!exchange.getRequestURI().getPath().equals("/tatooPhoto/gcm/register.php")) {
			LocalServers.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> registration = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				registration.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		registrations.add(registration);
		LocalServers.send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
	}
}
