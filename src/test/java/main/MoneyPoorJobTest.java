package main;

import static main.ClientHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** The shop's refusal when the money is short: poor has 500 win. */
public class MoneyPoorJobTest {
    @Test
    public void shopRefusesAnItemDearerThanTheBalance() throws Exception {
        start();
        logIn("poor", "1234");
        openMenuItem(4); // "Cửa hàng"
        waitForShop();
        press(RIGHT);
        press(RIGHT);
        press(LEFT_SOFT); // "Mua"
        waitForDialog("Áo vest với giá 1000 win");
        send(LEFT_SOFT, 11); // Ok
        waitForDialog("không đủ win");
        assertEquals(500, server.getMoney("poor"));
        assertEquals(500, GameCanvas.gameData.money);
    }
}
