/*
 * Starts the client, logs in as a seeded account and passes once the server records a request with
 * command 0 within a second.
 */
package main;

import static main.ClientHarness.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class LoginJobTest {
    @BeforeClass
    public static void startProgram() throws Exception {
        start();
    }

    @Test
    public void seededAccountOpensTheMainMenu() throws Exception {
        logIn("alice", "1234");
        assertNotNull(server.waitFor(0, 1000));
    }
}
