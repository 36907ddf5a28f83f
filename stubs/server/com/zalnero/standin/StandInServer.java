// Stand-in for the company's web server (not the real service): it keeps what the app sends and
// answers every query from that store, seeded from seed.txt. Used by the tests and the start command.
package com.zalnero.standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's requests carry raw "{", "|" and spaces in their query, which the JDK's
 * com.sun.net.httpserver refuses with 400, so this reads plain HTTP/1.1 off a socket itself.
 * Calls are dispatched on the first query key; every answer is one line of text (HTTP 200), rows
 * joined by "@@" and fields by "&&". "/standin?reset|online=0|online=1|ping" is the tests' control.
 */
public final class StandInServer {

	/** The store: seed.txt's records by kind (first field), then what the app sent. */
	static final Map<String, List<String[]>> store = new HashMap<String, List<String[]>>();
	static final Map<String, byte[]> photos = new HashMap<String, byte[]>();
	static volatile boolean online = true;
	static Path seedFile;

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		start(port, args.length > 1 ? args[1] : null);
		System.out.println("Servidor de prueba en http://127.0.0.1:" + port + "/communicationAndV2/WServicePhoneAnd.aspx");
		Thread.currentThread().join();
	}

	/** Loads the seed (the given path, else seed.txt or stubs/server/seed.txt here) and listens on 127.0.0.1. */
	public static synchronized int start(int port, String seed) {
		try {
			if (seed != null) {
				seedFile = Paths.get(seed);
			} else if (Files.exists(Paths.get("seed.txt"))) {
				seedFile = Paths.get("seed.txt");
			} else {
				seedFile = Paths.get("stubs", "server", "seed.txt");
			}
			reset();
			final ServerSocket server = new ServerSocket();
			// Listens on loopback only, so a device reaches it only through the emulator's host
			// alias or a forwarded port, not over the network as the real service is reached.
			server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
			final ExecutorService workers = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stand-in-server");
				t.setDaemon(true);
				return t;
			});
			Thread acceptor = new Thread(() -> {
				while (true) {
					try {
						Socket client = server.accept();
						workers.execute(() -> serve(client));
					} catch (Exception e) {
						return;
					}
				}
			}, "stand-in-acceptor");
			acceptor.setDaemon(true);
			acceptor.start();
			return server.getLocalPort();
		} catch (Exception e) {
			throw new IllegalStateException("No se pudo iniciar el servidor de prueba", e);
		}
	}

	static synchronized void reset() throws Exception {
		store.clear();
		photos.clear();
		online = true;
		try (BufferedReader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] fields = line.split(";", -1);
				String[] record = new String[fields.length - 1];
				System.arraycopy(fields, 1, record, 0, record.length);
				table(fields[0]).add(record);
			}
		}
	}

	// ---------------------------------------------------------------- HTTP

	static void serve(Socket client) {
		try (Socket socket = client) {
			socket.setSoTimeout(30000);
			InputStream in = socket.getInputStream();
			// The method is never checked: GET, POST and HEAD are handled alike, and a HEAD reply
			// still carries a body, which HTTP does not allow.
			String requestLine = readLine(in);
			if (requestLine == null || requestLine.isEmpty()) {
				return;
			}
			int length = 0;
			String header;
			// Only Content-Length sizes the body. A chunked request body is never decoded and
			// reads as empty here, whereas an HTTP/1.1 server must accept chunked bodies.
			while ((header = readLine(in)) != null && !header.isEmpty()) {
				if (header.toLowerCase().startsWith("content-length:")) {
					length = Integer.parseInt(header.substring(15).trim());
				}
			}
			byte[] body = in.readNBytes(length);
			// "GET <target> HTTP/1.1": the target may hold spaces, so it runs up to the last space
			String target = requestLine.substring(requestLine.indexOf(' ') + 1, requestLine.lastIndexOf(' '));
			target = utf8(target);
			int question = target.indexOf('?');
			String path = question < 0 ? target : target.substring(0, question);
			String query = question < 0 ? "" : target.substring(question + 1);
			int status = 200;
			String reply;
			if (path.endsWith("/standin")) {
				reply = control(query);
			} else if (!online) {
				status = 503;
				reply = "Servicio no disponible";
			} else {
				reply = answer(query, body);
			}
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			OutputStream out = socket.getOutputStream();
			// Each connection serves one request and is then closed, where HTTP/1.1 keeps
			// connections open unless told otherwise.
			out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Service Unavailable")
					+ "\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: " + bytes.length
					+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			out.write(bytes);
			out.flush();
		} catch (Exception e) {
			// the app may hang up without reading (photo posts)
		}
	}

	static String readLine(InputStream in) throws Exception {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != -1 && b != '\n') {
			if (b != '\r') {
				line.write(b);
			}
		}
		if (b == -1 && line.size() == 0) {
			return null;
		}
		return line.toString(StandardCharsets.ISO_8859_1);
	}

	/** The request line's bytes read as UTF-8 when they are valid UTF-8. */
	static String utf8(String latin) {
		String text = new String(latin.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
		return text.indexOf('\uFFFD') < 0 ? text : latin;
	}

	static synchronized String control(String order) throws Exception {
		if (order.equals("reset")) {
			reset();
		} else if (order.startsWith("online=")) {
			online = order.endsWith("1");
		}
		return "OK";
	}

	// ---------------------------------------------------------------- calls

	static synchronized String answer(String query, byte[] body) {
		Map<String, String> q = new LinkedHashMap<String, String>();
		String call = null;
		for (String pair : query.split("&")) {
			int equals = pair.indexOf('=');
			String key = equals < 0 ? pair : pair.substring(0, equals);
			if (call == null) {
				call = key;
			}
			if (!q.containsKey(key)) {
				q.put(key, equals < 0 ? "" : decode(pair.substring(equals + 1)));
			}
		}
		String v = q.get(call);
		try {
			switch (call) {
			case "Ping":
				return "OK";
			case "AuthenticateN":
				return find("cuenta", 4, v) != null && "1".equals(find("cuenta", 4, v)[5]) ? "OK" : "NO";
			case "Authenticate":
				return find("cuenta", 0, v) != null && "1".equals(find("cuenta", 0, v)[5]) ? "OK" : "NO";
			case "CheckCanInstall":
				return installer(q.get("User"), q.get("Pass"));
			case "Register":
				return register(q);
			case "GetAccountNumbers":
				return accountNumbers(q.get("User"), q.get("Password"));
			case "UpdateData":
				return updateData(q);
			case "CrearPunto":
				table("punto").add(new String[] {v, text(q.get("Nombre")), text(q.get("Descripcion")), today()});
				return "OK";
			case "HacerCheckIn":
				table("checkin").add(new String[] {v, text(q.get("Nombre")), text(q.get("fechaHora")), today()});
				return "OK";
			case "Version":
				return position(v, q.get("data"));
			case "GetFormHead":
				return formHeads();
			case "GetFormBody":
				String[] form = find("formulario", 0, q.get("IDFormulario"));
				return form == null ? "Error: formulario no existe" : "~" + form[3];
			case "Form":
			case "SecondForm":
				return submitForm(v, q);
			case "Foto":
			case "SecondFoto":
				return photo(v, q, body);
			case "GetEstadisticaFormulario":
				return formCount(v, q.get("Fecha1"), q.get("Fecha2"));
			case "GetSCMZonas":
				return rows("zona", -1, null, 0, 1);
			case "GetSCMRutas":
				return rows("ruta", 2, q.get("IDZona"), 0, 1);
			case "GetClients":
				return clients(q.get("IDZona"), q.get("IDRuta"));
			case "GetSCMCategories":
				return rows("categoria", -1, null, 0, 1);
			case "GetProducts":
				return products(q.get("IDCat"));
			case "GetSCMTipoCredito":
				return rows("tipocredito", -1, null, 0, 1);
			case "GetSCMTipoFacturas":
				return rows("tipofactura", -1, null, 0, 1, 3);
			case "SendSale":
				return sale(v, q);
			case "GetSCMListaPedidosRealizados":
				return orders(v, q.get("fecha1"), q.get("fecha2"));
			case "GetSCMDetallePedido":
				return orderDetail(q.get("IDPedido"));
			case "GetSCMListaProductosVendidos":
				return productsSold(v, q.get("fecha1"), q.get("fecha2"));
			case "GetCollections":
				return collections(v);
			case "SendCollection":
				return collect(v, q);
			case "GetEstadisticasCobros":
				return collectionStats(v, q.get("Fecha1"), q.get("Fecha2"));
			case "SincronizarDispZonas":
				return rows("zona", -1, null, 0, 1);
			case "SincronizarDispRutas":
				return rows("ruta", -1, null, 0, 1, 2);
			case "SincronizarDispCatProductos":
				return rows("categoria", -1, null, 0, 1);
			case "SincronizarDispProductos":
				// IDProducto, CodProducto, NombreProducto, PrecioBase, TipoComprobante, CodCliente, IDCategoria
				return rows("producto", -1, null, 0, 1, 2, 3, 5, 6, 4);
			case "SincronizarDispClientes":
				// IDCliente, NombreCliente, CodCliente, IDZona, IDRuta, Direccion, Latitud, Longitud, GeoPedido, LimiteCredito
				return rows("cliente", -1, null, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
			case "SincronizarDipTipoFacturas":
				return rows("tipofactura", -1, null, 0, 1, 2, 3);
			case "SincronizarDipTipoDePago":
				return rows("tipocredito", -1, null, 0, 1);
			case "SincronizarCtasxCobrar":
				return receivables();
			default:
				return "Error: llamada desconocida " + call;
			}
		} catch (Exception e) {
			return "Error: " + e;
		}
	}

	// ---------------------------------------------------------------- registration

	// cuenta: loginId;usuario;password;numero;imei;estado;nombre;apellido;telefono;correo;empresa;clase

	static String installer(String user, String pass) {
		for (String[] i : table("instalador")) {
			if (i[0].equals(user) && i[1].equals(pass)) {
				return i[2];
			}
		}
		return "0";
	}

	static String register(Map<String, String> q) {
		String imei = q.get("ID");
		String empresa = q.getOrDefault("Empresa", "");
		String clase = q.getOrDefault("IDClaseCuenta", "");
		if (imei == null || imei.isEmpty()) {
			return "No se recibio el identificador del dispositivo";
		}
		if (find("cuenta", 4, imei) != null) {
			return "El dispositivo ya se encuentra registrado";
		}
		if (!clase.equals("2") && find("empresa", 0, empresa) == null) {
			return "El codigo de cuenta " + empresa + " no existe";
		}
		String loginId = String.valueOf(nextId("cuenta"));
		table("cuenta").add(new String[] {loginId, "-", "-", q.getOrDefault("Telefono", "-"), imei, "1",
				text(q.get("Nombre")), text(q.get("Apellido")), q.getOrDefault("Telefono", "-"),
				q.getOrDefault("Correo", "-"), empresa.isEmpty() ? "-" : empresa, clase});
		return "OK," + loginId;
	}

	static String accountNumbers(String user, String pass) {
		StringBuilder numbers = new StringBuilder();
		for (String[] c : table("cuenta")) {
			if (c[1].equals(user) && c[2].equals(pass)) {
				numbers.append(',').append(c[3]);
			}
		}
		return numbers.length() == 0 ? "Error: usuario o password invalidos" : "OK" + numbers;
	}

	static String updateData(Map<String, String> q) {
		for (String[] c : table("cuenta")) {
			if (c[1].equals(q.get("User")) && c[2].equals(q.get("Password")) && c[3].equals(q.get("Number"))) {
				for (String[] other : table("cuenta")) {
					if (other[4].equals(q.get("Pin"))) {
						other[4] = "-";
					}
				}
				c[4] = q.get("Pin");
				return "OK," + c[0];
			}
		}
		return "Error: usuario, password o numero invalidos";
	}

	// ---------------------------------------------------------------- GPS

	/** One GpsPosition.toCsv record: 24 fields, the device first, then latitude and longitude. */
	static String position(String version, String csv) {
		String[] f = csv.split(",", -1);
		if (f.length != 24) {
			return "Error: registro de posicion invalido";
		}
		Double.parseDouble(f[1]);
		Double.parseDouble(f[2]);
		table("posicion").add(new String[] {f[0], version, csv, today()});
		return "OK,1";
	}

	// ---------------------------------------------------------------- forms

	// formulario: id;nombre;llave;campos   envio: id;formulario;dispositivo;datos;fecha;hora;lat;long

	static String formHeads() {
		StringBuilder reply = new StringBuilder();
		for (String[] f : table("formulario")) {
			reply.append(reply.length() == 0 ? "" : "|").append(f[0]).append("@@").append(f[1]).append("@@").append(f[2]);
		}
		return reply.toString();
	}

	static String submitForm(String formRef, Map<String, String> q) {
		String id = String.valueOf(nextId("envio"));
		LocalDate date = date(q.get("Fecha"));
		table("envio").add(new String[] {id, formRef, q.get("DeviceID"), text(q.get("FormData")),
				(date == null ? LocalDate.now() : date).toString(), q.get("Hora"), q.get("Lat"), q.get("Long")});
		return "OK|" + id;
	}

	static String photo(String submission, Map<String, String> q, byte[] body) {
		if (find("envio", 0, submission) == null) {
			return "Error: envio no existe";
		}
		String label = q.getOrDefault("Label", "").replace('|', ' ').replace('\u00a6', ' ');
		table("foto").add(new String[] {submission, label, q.get("FieldID"), String.valueOf(body.length)});
		photos.put(submission + "/" + q.get("FieldID"), body);
		return "OK";
	}

	static String formCount(String device, String from, String to) {
		int count = 0;
		for (String[] e : table("envio")) {
			if (e[2].equals(device) && within(e[4], from, to)) {
				count++;
			}
		}
		return String.valueOf(count);
	}

	// ---------------------------------------------------------------- sales

	// cliente: id;nombre;codigo;idZona;idRuta;direccion;lat;lon;geoPedido;limiteCredito
	// producto: id;codigo;nombre;precio;idCategoria;tipoComprobante;codCliente
	// pedido: id;dispositivo;idCliente;fecha;tipoCredito;tipoFactura;comentario
	// linea: id;idPedido;idProducto;cantidad;total sin impuesto;impuesto

	static String clients(String zone, String route) {
		StringBuilder reply = new StringBuilder();
		for (String[] c : table("cliente")) {
			if (c[3].equals(zone) && c[4].equals(route)) {
				row(reply, c[0], c[1], c[6], c[7], c[8], c[9]);
			}
		}
		return reply.toString();
	}

	static String products(String category) {
		StringBuilder reply = new StringBuilder();
		for (String[] p : table("producto")) {
			if (p[4].equals(category)) {
				row(reply, p[0], p[2] + "||" + p[3] + "||" + p[1]);
			}
		}
		return reply.toString();
	}

	static String sale(String device, Map<String, String> q) {
		String[] client = find("cliente", 0, q.get("IDCliente"));
		if (client == null) {
			return "Error: cliente no existe";
		}
		List<String[]> lines = new ArrayList<String[]>();
		for (String item : q.getOrDefault("DetallePedido", "").split("@@")) {
			if (item.trim().isEmpty()) {
				continue;
			}
			// producto||cantidad||subtotal||descuento||promocion||impuesto||total
			String[] f = item.split("\\|\\|", -1);
			if (find("producto", 0, f[0]) == null) {
				return "Error: producto " + f[0] + " no existe";
			}
			double tax = Double.parseDouble(f[5]);
			lines.add(new String[] {f[0], f[1], money(Double.parseDouble(f[6]) - tax), money(tax)});
		}
		if (lines.isEmpty()) {
			return "Error: pedido sin detalle";
		}
		String id = String.valueOf(nextId("pedido"));
		table("pedido").add(new String[] {id, device, client[0], today(), q.getOrDefault("TipoCredito", "0"),
				q.getOrDefault("TipoFactura", "0"), text(q.getOrDefault("Comentario", ""))});
		for (String[] l : lines) {
			table("linea").add(new String[] {String.valueOf(nextId("linea")), id, l[0], l[1], l[2], l[3]});
		}
		return "ok," + id;
	}

	static String orders(String device, String from, String to) {
		StringBuilder reply = new StringBuilder();
		for (String[] o : table("pedido")) {
			if (o[1].equals(device) && within(o[3], from, to)) {
				String[] client = find("cliente", 0, o[2]);
				double amount = 0, tax = 0;
				int count = 0;
				for (String[] l : table("linea")) {
					if (l[1].equals(o[0])) {
						amount += Double.parseDouble(l[4]);
						tax += Double.parseDouble(l[5]);
						count++;
					}
				}
				// id, fecha, lineas, codigo y nombre del cliente, estado, monto, impuesto
				row(reply, o[0], o[3], String.valueOf(count), client[2], client[1], "Pendiente", money(amount), money(tax));
			}
		}
		return reply.toString();
	}

	static String orderDetail(String order) {
		StringBuilder reply = new StringBuilder();
		for (String[] l : table("linea")) {
			if (l[1].equals(order)) {
				String[] product = find("producto", 0, l[2]);
				// id, pedido, producto, cantidad, total, codigo, nombre, impuesto (OrderRow)
				row(reply, l[0], l[1], l[2], l[3], l[4], product[1], product[2], l[5]);
			}
		}
		return reply.toString();
	}

	static String productsSold(String device, String from, String to) {
		Map<String, Double> sold = new LinkedHashMap<String, Double>();
		for (String[] o : table("pedido")) {
			if (o[1].equals(device) && within(o[3], from, to)) {
				for (String[] l : table("linea")) {
					if (l[1].equals(o[0])) {
						sold.merge(l[2] + ";" + o[3], Double.parseDouble(l[3]), Double::sum);
					}
				}
			}
		}
		StringBuilder reply = new StringBuilder();
		for (Map.Entry<String, Double> s : sold.entrySet()) {
			String[] key = s.getKey().split(";");
			String[] product = find("producto", 0, key[0]);
			// id, codigo, nombre, fecha, cantidad (ProductRow)
			row(reply, product[0], product[1], product[2], key[1], String.valueOf(s.getValue()));
		}
		return reply.toString();
	}

	// ---------------------------------------------------------------- collections

	// documento: id;noDocumento;idCliente;saldo;vence   cobro: id;dispositivo;idDocumento;abono;cheque;observaciones;fecha

	static String collections(String client) {
		StringBuilder reply = new StringBuilder();
		for (String[] d : table("documento")) {
			if (d[2].equals(client) && Double.parseDouble(d[3]) > 0) {
				row(reply, d[0], d[1] + "||" + d[3] + "||" + d[4]);
			}
		}
		return reply.toString();
	}

	/** The open documents in the SincronizarCtasxCobrar order: id, document, client, balance, due. */
	static String receivables() {
		StringBuilder reply = new StringBuilder();
		for (String[] d : table("documento")) {
			if (Double.parseDouble(d[3]) > 0) {
				row(reply, d[0], d[1], d[2], d[3], d[4]);
			}
		}
		return reply.toString();
	}

	static String collect(String device, Map<String, String> q) {
		String[] document = find("documento", 0, q.get("documentID"));
		if (document == null) {
			return "Error: documento no existe";
		}
		double amount = Double.parseDouble(q.get("abono"));
		if (amount <= 0) {
			return "Error: abono invalido";
		}
		document[3] = money(Math.max(0, Double.parseDouble(document[3]) - amount));
		table("cobro").add(new String[] {String.valueOf(nextId("cobro")), device, document[0], money(amount),
				q.getOrDefault("cheque", "false"), text(q.getOrDefault("Observaciones", "")), today()});
		return "OK";
	}

	static String collectionStats(String device, String from, String to) {
		int count = 0;
		double amount = 0;
		for (String[] c : table("cobro")) {
			if (c[1].equals(device) && within(c[6], from, to)) {
				count++;
				amount += Double.parseDouble(c[3]);
			}
		}
		return count + "@@" + money(amount);
	}

	// ---------------------------------------------------------------- helpers

	static List<String[]> table(String kind) {
		return store.computeIfAbsent(kind, k -> new ArrayList<String[]>());
	}

	static String[] find(String kind, int column, String value) {
		for (String[] r : table(kind)) {
			if (r[column].equals(value)) {
				return r;
			}
		}
		return null;
	}

	static int nextId(String kind) {
		int max = 0;
		for (String[] r : table(kind)) {
			max = Math.max(max, Integer.parseInt(r[0]));
		}
		return max + 1;
	}

	/** The kind's records (those whose filter column holds value, if any), the given columns joined. */
	static String rows(String kind, int filter, String value, int... columns) {
		StringBuilder reply = new StringBuilder();
		for (String[] r : table(kind)) {
			if (filter < 0 || r[filter].equals(value)) {
				String[] fields = new String[columns.length];
				for (int i = 0; i < columns.length; i++) {
					fields[i] = r[columns[i]];
				}
				row(reply, fields);
			}
		}
		return reply.toString();
	}

	static void row(StringBuilder reply, String... fields) {
		if (reply.length() > 0) {
			reply.append("@@");
		}
		for (int i = 0; i < fields.length; i++) {
			// an empty field would be dropped by the app's splitString and shift the rest
			reply.append(i == 0 ? "" : "&&").append(fields[i] == null || fields[i].isEmpty() ? "-" : fields[i]);
		}
	}

	/** A query value decoded as a web server does ("+" and %xx); a raw "%" that starts no escape stays as sent. */
	static String decode(String value) {
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}

	/** Free text from the query: the callers send spaces as "{e}". */
	static String text(String value) {
		return value == null ? "" : value.replace("{e}", " ");
	}

	static String money(double value) {
		return String.valueOf(Math.round(value * 100) / 100.0);
	}

	static String today() {
		return LocalDate.now().toString();
	}

	/** "2024-3-5" (the statistics screens) or "5-3-2024" (the form screen). */
	static LocalDate date(String text) {
		try {
			String[] p = text.trim().split("[-/]");
			return p[0].length() == 4 ? LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]))
					: LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[1]), Integer.parseInt(p[0]));
		} catch (Exception e) {
			return null;
		}
	}

	static boolean within(String stored, String from, String to) {
		LocalDate day = LocalDate.parse(stored);
		LocalDate first = date(from);
		LocalDate last = date(to);
		return (first == null || !day.isBefore(first)) && (last == null || !day.isAfter(last));
	}
}
