/*
 * Stands in for the FTP host that receives the app's log after a failed login (ftp.example, which
 * cannot be reached from here): the Apache FtpServer (org.apache.ftpserver:ftpserver-core, test
 * scope) on 127.0.0.1, with the accounts of a data file (stubs/ftp/users.txt, name|password), each
 * writing into the given folder. Start it with start(port, usersFile, homeDir) (port 0 picks a free
 * one), then point the app at it with the system properties rendara.ftp.host = 127.0.0.1 and
 * rendara.ftp.port = port().
 */
package stubs.ftp;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

public final class FtpLogServer {
    private final FtpServer server;
    private final Listener listener;

    private FtpLogServer(FtpServer server, Listener listener) {
        this.server = server;
        this.listener = listener;
    }

    public static FtpLogServer start(int port, File usersFile, File homeDir) throws IOException, FtpException {
        homeDir.mkdirs();
        PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        UserManager userManager = users.createUserManager();
        List<Authority> write = Collections.singletonList(new WritePermission());
        for (String line : Files.readAllLines(usersFile.toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|", 2);
            if (line.startsWith("#") || f.length != 2) {
                continue;
            }
            BaseUser user = new BaseUser();
            user.setName(f[0].trim());
            user.setPassword(f[1].trim());
            user.setHomeDirectory(homeDir.getAbsolutePath());
            user.setAuthorities(write);
            userManager.save(user);
        }
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress("127.0.0.1");
        listenerFactory.setPort(port);
        Listener listener = listenerFactory.createListener();
        FtpServerFactory factory = new FtpServerFactory();
        factory.addListener("default", listener);
        factory.setUserManager(userManager);
        FtpServer server = factory.createServer();
        server.start();
        return new FtpLogServer(server, listener);
    }

    public int port() {
        return listener.getPort();
    }

    public void stop() {
        server.stop();
    }
}
