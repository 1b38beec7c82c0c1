/*
 * While the game loop runs, a thread asks the runtime to collect garbage every ten seconds.
 */
package main;

final class GcTask implements Runnable {
    GcTask(MMidlet midlet) {
    }

    public final void run() {
        while (GameCanvas.running) {
            try {
            Thread.sleep(10000L);
            Runtime.getRuntime().gc();
            } catch (InterruptedException ex) {
            }
        }
    }
}
