// Stands in for the company's FTP host that WelltraxFTPDBUpload uploads the tablet's transaction
// database to (the UPLOAD_DB / DELETE_TRANSACTIONS remote requests): a plain FTP server on the
// loopback address with the user and password of seed.json's "ftp" setting, a "driverUploads"
// folder holding one folder per driver, and passive-mode STOR. The files it receives are kept in
// memory. The app connects on FTP's default port, 21, so a run that exercises that job starts it
// there (StubServer.startFtp(21)); 0 picks a free port.
package stubserver;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class FtpSide {

    private static final String UPLOADS = "/driverUploads";

    private final ServerSocket control;
    private final String user;
    private final String password;
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    FtpSide(int port, String user, String password) throws IOException {
        this.user = user;
        this.password = password;
        control = new ServerSocket();
        control.setReuseAddress(true);
        control.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread accept = new Thread(() -> {
            while (!control.isClosed()) {
                try {
                    Socket client = control.accept();
                    Thread session = new Thread(() -> session(client), "stubserver-ftp");
                    session.setDaemon(true);
                    session.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stubserver-ftp");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return control.getLocalPort();
    }

    void stop() {
        try {
            control.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** The files stored so far, by path. */
    synchronized Map<String, byte[]> files() {
        return new LinkedHashMap<>(files);
    }

    /** "/", "/driverUploads" and any folder directly inside it exist; null for any other path. */
    private static String resolve(String cwd, String path) {
        if (path == null || path.trim().isEmpty()) {
            return cwd;
        }
        String full = path.startsWith("/") ? path : (cwd.equals("/") ? "" : cwd) + "/" + path;
        full = full.replaceAll("/+$", "");
        if (full.isEmpty()) {
            return "/";
        }
        return full.equals(UPLOADS) || full.matches(UPLOADS + "/[^/]+") ? full : null;
    }

    private void session(Socket client) {
        try (Socket socket = client;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
             Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8)) {
            reply(out, "220 Stand-in FTP host ready");
            String name = null;
            boolean loggedIn = false;
            String cwd = "/";
            ServerSocket passive = null;
            String line;
            while ((line = in.readLine()) != null) {
                int space = line.indexOf(' ');
                String command = (space < 0 ? line : line.substring(0, space)).toUpperCase();
                String arg = space < 0 ? "" : line.substring(space + 1);
                if (command.equals("USER")) {
                    name = arg;
                    reply(out, "331 Password required");
                } else if (command.equals("PASS")) {
                    loggedIn = user.equals(name) && password.equals(arg);
                    reply(out, loggedIn ? "230 Logged in" : "530 Login incorrect");
                } else if (command.equals("QUIT")) {
                    reply(out, "221 Bye");
                    return;
                } else if (!loggedIn) {
                    reply(out, "530 Not logged in");
                } else if (command.equals("CWD")) {
                    String to = resolve(cwd, arg);
                    cwd = to == null ? cwd : to;
                    reply(out, to == null ? "550 No such directory" : "250 Directory changed");
                } else if (command.equals("PWD")) {
                    reply(out, "257 \"" + cwd + "\"");
                } else if (command.equals("TYPE") || command.equals("NOOP")) {
                    reply(out, "200 OK");
                } else if (command.equals("PASV") || command.equals("EPSV")) {
                    passive = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                    int p = passive.getLocalPort();
                    reply(out, command.equals("EPSV") ? "229 Entering Extended Passive Mode (|||" + p + "|)"
                            : "227 Entering Passive Mode (127,0,0,1," + (p >> 8) + "," + (p & 0xff) + ")");
                } else if (command.equals("STOR") && (passive == null || cwd.equals("/"))) {
                    reply(out, passive == null ? "425 Use PASV first" : "550 Not allowed here");
                } else if (command.equals("STOR")) {
                    reply(out, "150 Opening data connection");
                    try (ServerSocket listening = passive; Socket data = listening.accept(); InputStream content = data.getInputStream()) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        content.transferTo(bytes);
                        synchronized (this) {
                            files.put(cwd + "/" + arg, bytes.toByteArray());
                        }
                    }
                    passive = null;
                    reply(out, "226 Transfer complete");
                } else {
                    reply(out, "502 Command not implemented");
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private static void reply(Writer out, String text) throws IOException {
        out.write(text + "\r\n");
        out.flush();
    }
}
