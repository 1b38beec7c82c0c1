package main;

import static main.ClientHarness.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.GameClient;
import unnamed.MenuScreen2;

public class LoginJobTest {
    @BeforeClass
    public static void startProgram() throws Exception {
        start();
    }

    @Test
    public void seededAccountOpensTheMainMenu() throws Exception {
        submitLogin("alice", "1234");
        waitFor("the main menu", new Condition() {
            public boolean holds() {
                return GameClient.currentScreen instanceof MenuScreen2;
            }
        });
        assertNotNull(server.waitFor(0, 1000));
    }
}
