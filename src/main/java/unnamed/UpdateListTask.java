package unnamed;

import main.GameCanvas;

final class UpdateListTask implements Action {
    private final MenuTask menu;

    UpdateListTask(MenuTask menu) {
        this.menu = menu;
    }

    public final void run() {
        // Fields are written in this order: password, nick, title, timestamp, score, board, name.
        // This is not the order used by the profile snapshot.
        String[] values = new String[]{GameCanvas.gameData.password, GameCanvas.gameData.nick, GameCanvas.gameData.title, GameCanvas.gameData.timestamp, GameCanvas.gameData.score, GameCanvas.gameData.board, GameCanvas.gameData.name};
        Packet packet = new Packet(0, 45);
        PacketIo.writeStrings(values, packet);
        PacketSender.enqueue(packet);
        // The wait notice is shown after the packet is queued.
        MenuTask.getScreen(this.menu).showConfirm("Xin chờ");
    }
}
