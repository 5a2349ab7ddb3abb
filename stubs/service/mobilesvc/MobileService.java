/*
 * Stand-in for the city's service, Mobile.svc on port 82 (stubs/hosts points api.example,
 * mobile-service.example and identity.example at this machine). It checks identities against the
 * people in stubs/kimlik.txt, issues the access codes that the other calls must carry as auth=...,
 * keeps the incidents (beside those in stubs/basvurular.txt) and messages to the mayor that it is
 * sent, and answers from what it keeps.
 */
package mobilesvc;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileService {
	private static final Locale TR = new Locale("tr");
	/** The incidents kept, as they were sent, with IncidentID, Status, Result and DateOfEvent. */
	public static final List<JSONObject> basvurular = new ArrayList<JSONObject>();
	/** The messages to the mayor, as they were sent. */
	public static final List<JSONObject> mesajlar = new ArrayList<JSONObject>();
	private static final Set<String> kodlar = new HashSet<String>();
	private static final Map<String, String> kisiler = new HashMap<String, String>();
	private static HttpServer server;

	public static synchronized void start() throws IOException, JSONException {
		if (server != null) {
			return;
		}
		if (kisiler.isEmpty()) {
			for (String line : Files.readAllLines(Paths.get("stubs/kimlik.txt"))) {
				String[] f = line.split(";");
				kisiler.put(f[0], f[1] + ";" + f[2]);
			}
			for (String line : Files.readAllLines(Paths.get("stubs/basvurular.txt"))) {
				String[] f = line.split(";");
				basvurular.add(new JSONObject().put("IncidentID", f[0]).put("MobilePhoneNumber", f[1])
						.put("Status", f[2]).put("Result", f[3]).put("Address", f[4]).put("Content", f[5])
						.put("DateOfEvent", f[6]));
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 82), 0);
		server.createContext("/Mobile.svc/", MobileService::handle);
		server.start();
	}

	public static synchronized void stop() {
		server.stop(0);
		server = null;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/Mobile.svc/".length());
		String query = exchange.getRequestURI().getQuery();
		String auth = query != null && query.startsWith("auth=") ? query.substring(5) : null;
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		byte[] answer;
		int status = 200;
		try {
			answer = answer(exchange.getRequestMethod() + " " + path, auth, body).toString()
					.getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			status = 400;
			answer = e.getMessage().getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}

	private static synchronized JSONObject answer(String call, String auth, String body) throws JSONException {
		if (call.equals("GET auth")) {
			String kod = UUID.randomUUID().toString();
			kodlar.add(kod);
			return new JSONObject().put("Data", kod);
		}
		if (call.equals("POST checkidentity")) {
			JSONObject kisi = new JSONObject(body);
			String adSoyad = kisi.getString("Name").trim() + ";" + kisi.getString("Surname").trim();
			boolean var = adSoyad.toUpperCase(TR).equals(kisiler.get(kisi.getString("IdentificationNumber")));
			return new JSONObject().put("Status", String.valueOf(var));
		}
		if (!kodlar.contains(auth)) {
			return new JSONObject().put("Status", "false").put("Error", "Geçersiz erişim kodu.").put("Data", JSONObject.NULL);
		}
		if (call.equals("POST incident")) {
			JSONObject basvuru = new JSONObject(body);
			String id = String.valueOf(5000 + basvurular.size() + 1);
			basvuru.put("IncidentID", id).put("Status", "AÇIK").put("Result", "Başvurunuz inceleniyor.")
					.put("DateOfEvent", new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date()));
			basvurular.add(basvuru);
			return new JSONObject().put("Error", JSONObject.NULL).put("Data", new JSONObject().put("IncidentID", id));
		}
		if (call.startsWith("GET incident/")) {
			String[] telNo = call.substring("GET incident/".length()).split("/");
			for (JSONObject basvuru : basvurular) {
				if (telNo.length == 2 && basvuru.getString("IncidentID").equals(telNo[1])) {
					if (!basvuru.getString("MobilePhoneNumber").equals(telNo[0])) {
						break;
					}
					return new JSONObject().put("Status", "true").put("Incident", new JSONObject()
							.put("Status", basvuru.get("Status")).put("Result", basvuru.get("Result"))
							.put("Source", basvuru.get("Address")).put("Description", basvuru.get("Content"))
							.put("DateOfEvent", basvuru.get("DateOfEvent")));
				}
			}
			return new JSONObject().put("Status", "false").put("Error", "Bu telefonla yapılmış böyle bir başvuru yok.");
		}
		if (call.equals("POST mayor/write")) {
			mesajlar.add(new JSONObject(body));
			return new JSONObject().put("Data", new JSONObject().put("ContactID", String.valueOf(mesajlar.size()))
					.put("RequestID", String.valueOf(7000 + mesajlar.size())));
		}
		return new JSONObject().put("Status", "false").put("Error", "Bilinmeyen istek: " + call);
	}
}
