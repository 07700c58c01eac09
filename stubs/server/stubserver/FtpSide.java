// Stands in for the company's FTP host that the app's FTP upload sends the tablet's transaction
// database to (the UPLOAD_DB / DELETE_TRANSACTIONS remote requests). It is an Apache FtpServer on
// the loopback address with the user and password of seed.json's "ftp" setting, whose home (a
// temporary folder) holds "driverUploads" with one folder per seeded user; the files received are
// read back from there. The app connects on FTP's default port, 21, so a run that exercises that
// job starts it there (StubServer.startFtp(21)); 0 picks a free port.
package stubserver;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

final class FtpSide {

    private final Path home;
    private final FtpServer server;
    private final int port;
    /** The paths (from the FTP root) of the uploads that have ended. */
    private final List<String> received = new java.util.concurrent.CopyOnWriteArrayList<>();

    FtpSide(int port, String user, String password, List<Integer> userIds) throws IOException {
        home = Files.createTempDirectory("stubserver-ftp");
        for (int id : userIds) {
            Files.createDirectories(home.resolve("driverUploads").resolve(String.valueOf(id)));
        }
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        BaseUser account = new BaseUser();
        account.setName(user);
        account.setPassword(password);
        account.setHomeDirectory(home.toString());
        account.setAuthorities(Collections.singletonList(new WritePermission()));
        FtpServerFactory factory = new FtpServerFactory();
        factory.addListener("default", listener.createListener());
        // a mutable map: the server clears it when it stops
        factory.setFtplets(new java.util.HashMap<>(Collections.singletonMap("received", new DefaultFtplet() {
            @Override
            public FtpletResult onUploadEnd(FtpSession session, FtpRequest request) throws FtpException {
                String dir = session.getFileSystemView().getWorkingDirectory().getAbsolutePath();
                received.add((dir.endsWith("/") ? dir : dir + "/") + request.getArgument());
                return FtpletResult.DEFAULT;
            }
        })));
        try {
            factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
            factory.getUserManager().save(account);
            server = factory.createServer();
            server.start();
        } catch (FtpException e) {
            throw new IOException(e);
        }
        this.port = factory.getListener("default").getPort();
    }

    int port() {
        return port;
    }

    void stop() {
        server.stop();
        try (Stream<Path> paths = Files.walk(home)) {
            paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            // left in the temporary folder
        }
    }

    /** The files whose upload has ended, by path from the FTP root (e.g. /driverUploads/x.db). */
    Map<String, byte[]> files() {
        Map<String, byte[]> files = new LinkedHashMap<>();
        try {
            for (String path : received) {
                files.put(path, Files.readAllBytes(home.resolve(path.substring(1))));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return files;
    }
}
